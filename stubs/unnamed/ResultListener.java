package unnamed;

/** Stand-in for the usage-and-diagnostics reporting client's listener of a request's result. */
public interface ResultListener {
  void onResult(Object result);
}
