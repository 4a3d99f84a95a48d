// Stand-in for an unknown library's store type that app.context.ServiceRegistry holds; nothing
// calls a member of it.
package app.callbacks;

public interface c_2 {
}
