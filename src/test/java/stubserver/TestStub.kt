package stubserver

/** The test JVM's one stub server, on stub.port; AppTestRunner keeps this package out of the sandboxes. */
object TestStub {
    val server: StubServer by lazy { StubServer.start(System.getProperty("stub.port", "8089").toInt()) }
}
