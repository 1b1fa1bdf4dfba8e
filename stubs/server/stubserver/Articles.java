package stubserver;

final class Articles {
    static void routes(StubServer s) {
    }
}
