/* Stand-in backend (stubs/): routes of the start (version switch, update check); see StubServer. */
package stubserver;

class CoreRoutes {
    CoreRoutes(StubServer server) {
    }
}
