/* Stand-in backend (stubs/): routes of car valuation, the application hub, risk check, products and orders; see StubServer. */
package stubserver;

class LoanRoutes {
    LoanRoutes(StubServer server) {
    }
}
