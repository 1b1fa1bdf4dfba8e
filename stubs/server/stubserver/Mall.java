package stubserver;

final class Mall {
    static void orderPaid(Db db, java.util.Map<String, Object> order, String channel) {
    }

    static void routes(StubServer s) {
    }
}
