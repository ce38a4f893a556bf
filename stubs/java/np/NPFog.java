// Stands in for the protector's runtime np.NPFog (NP-Manager), which is not to be had: it hands
// the resource number back unchanged, so each resource the code names by number keeps that id.
// Nothing is decoded anywhere.
package np;

public final class NPFog {
    private NPFog() {}

    public static int d(int id) {
        return id;
    }
}
