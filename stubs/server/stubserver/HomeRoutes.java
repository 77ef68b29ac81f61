/* Stand-in backend (stubs/): routes of the Home tab, apply consent, real-name check and face liveness; see StubServer. */
package stubserver;

class HomeRoutes {
    HomeRoutes(StubServer server) {
    }
}
