package unnamed;

/** Stand-in for the usage-and-diagnostics reporting client's result of an opt-in request. */
public final class StatusResult {
  public final ResultStatus status;

  public StatusResult(ResultStatus status) {
    this.status = status;
  }
}
