/* Stand-in backend (stubs/): routes of the car-calculator module (news); see StubServer. */
package stubserver;

class CarCalcRoutes {
    CarCalcRoutes(StubServer server) {
    }
}
