package unnamed;

/**
 * Gives the injector a reference to the application.
 */
public final class ApplicationHolder {
  public final BaseApplication application;

  public ApplicationHolder(BaseApplication application) {
    this.application = application;
  }
}
