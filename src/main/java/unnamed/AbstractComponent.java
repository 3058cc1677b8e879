package unnamed;

/**
 * Combines the injector, root and generated-component interfaces; it declares no members.
 */
public abstract class AbstractComponent implements ApplicationInjector, ComponentRoot, GeneratedComponent {
}
