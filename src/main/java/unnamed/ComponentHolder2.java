/*
 * Retained-component builder bound to the application component; each build returns a new
 * ComponentHolder that holds AppComponent.
 */
package unnamed;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/**
 * Returned by AppComponent.retainedComponentBuilder; builds the retained component.
 */
public final class ComponentHolder2 implements ActivityRetainedComponentBuilder {
  public final AppComponent component;

  public ComponentHolder2(AppComponent component) {
    this.component = component;
  }

  @Override
  public ComponentHolder build() {
    return new ComponentHolder(component);
  }
}
