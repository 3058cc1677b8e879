package unnamed;

/**
 * Holds the app component returned by builder2.
 */
public final class ComponentHolder2 {
  public final AppComponent component;

  public ComponentHolder2(AppComponent component) {
    this.component = component;
  }
}
