package unnamed;

/**
 * Stand-in for the usage-and-diagnostics reporting client's opt-in answer: code 1 means opted in.
 */
public final class ResultStatus {
  public final int code;

  public ResultStatus(int code) {
    this.code = code;
  }
}
