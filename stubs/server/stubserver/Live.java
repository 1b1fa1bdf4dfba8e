package stubserver;

final class Live {
    static void routes(StubServer s) {
    }
}
