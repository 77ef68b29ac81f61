/* Stand-in backend (stubs/): routes of login, verify codes and passwords; see StubServer. */
package stubserver;

class LoginRoutes {
    LoginRoutes(StubServer server) {
    }
}
