/* Stand-in backend (stubs/): routes of the Discover and Orders tabs; see StubServer. */
package stubserver;

class FindOrderRoutes {
    FindOrderRoutes(StubServer server) {
    }
}
