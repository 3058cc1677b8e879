package unnamed;

/**
 * The binding plus a fragment that starts null and is set after construction.
 */
public final class FragmentBinding {
  public final PickerComponent binding;
  public aq fragment;

  public FragmentBinding(PickerComponent binding) {
    this.binding = binding;
  }
}
