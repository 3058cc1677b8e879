/*
 * Picks one of two providers on each call from the useAnimator flag of the configurations obtained
 * through the third provider. It returns byr.a applied to the picked provider's value, cast to
 * LifecycleComponent.
 */
package unnamed;

import android.os.Build;

/**
 * A provider that decides between two providers depending on whether the Animator configuration is
 * set.
 */
public final class AnimatorAwareProvider implements cjz {
  private final cov animatorProvider;
  private final cov nonAnimatorProvider;
  private final cov configProvider;

  public AnimatorAwareProvider(
      cov animatorProvider,
      cov nonAnimatorProvider,
      cov configProvider) {
    this.animatorProvider = animatorProvider;
    this.nonAnimatorProvider = nonAnimatorProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final Object a() {
    JankConfigurations config =
        ((SessionHandle) configProvider).a();

    int sdkVersion = Build.VERSION.SDK_INT;
    // Only the picked provider's a() is invoked; the other one is not queried in that call.
    return byr.a((LifecycleComponent) (config.useAnimator ? animatorProvider.a() : nonAnimatorProvider.a()));
  }
}
