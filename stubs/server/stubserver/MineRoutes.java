/* Stand-in backend (stubs/): routes of the Mine tab; see StubServer. */
package stubserver;

class MineRoutes {
    MineRoutes(StubServer server) {
    }
}
