// Stand-in for the old support library's Fragment type (not served). arouter-compiler 1.5.2 looks
// this type up by name when it writes the @Autowired injectors and fails when it is absent; the app
// itself uses androidx Fragments only.
package android.support.v4.app;

public class Fragment {
}
