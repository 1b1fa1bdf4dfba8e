package stubserver;

final class Messages {
    static void routes(StubServer s) {
    }
}
