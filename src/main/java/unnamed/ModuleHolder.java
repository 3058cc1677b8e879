/*
 * Mutable holder for an application context module; the field starts null.
 */
package unnamed;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

public final class ModuleHolder {
  public ApplicationContextModule module;
}
