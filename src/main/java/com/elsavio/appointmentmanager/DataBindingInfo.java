/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.elsavio.appointmentmanager;

public class DataBindingInfo {
}
