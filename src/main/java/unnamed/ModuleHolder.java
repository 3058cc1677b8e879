package unnamed;

/**
 * Returned by AppComponent.builder; module starts null until set.
 */
public final class ModuleHolder {
  public cjs module;
}
