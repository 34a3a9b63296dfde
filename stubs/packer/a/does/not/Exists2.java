/*
 * Stand-in for a.does.not.Exists2, a class the packer names on a branch that never runs
 * (Build.VERSION.SDK_INT <= 0) so that the verifier leaves the class alone. It only has to exist
 * for the compiler; nothing uses it.
 */
package a.does.not;

public class Exists2 {
}
