// Stand-in for the protector's runtime (NP-Manager's np.NPFog): hands the number back unchanged,
// so each resource the code names by number carries exactly that id (res/values/public.xml).
package np;

public final class NPFog {
    private NPFog() {}

    public static int d(int id) { return id; }
}
