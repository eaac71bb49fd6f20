package androidx.databinding;

/**
 * The merged mapper DataBindingUtil creates in its static initializer; it chains to the app's own
 * mapper, which names the baseAdapters mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.elsavio.appointmentmanager.DataBinderMapperImpl());
  }
}
