/*
 * A checked Throwable that carries an integer code. The code selects whether fillInStackTrace
 * records a stack trace or returns the exception itself after a synchronized no-op call.
 */
package app.diag;

public final class CodedException extends Throwable
{
  public final int code;

  public CodedException(String paramString, int paramInt)
  {
    super(paramString);
    this.code = paramInt;
  }

  /**
   * Throwable's constructor calls this method before code is assigned. So during construction code
   * reads 0 and the default branch records the trace, and codes 1 to 4 skip capture only on later
   * explicit calls.
   */
  @Override
  public Throwable fillInStackTrace()
  {
    switch (this.code)
    {
    case 1:
      markStageOne();
      return this;
    case 2:
      markStageTwo();
      return this;
    case 3:
      markStageThree();
      return this;
    case 4:
      markStageFour();
      return this;
    default:
      return super.fillInStackTrace();
    }
  }

  private final synchronized Throwable markStageOne()
  {
    return this;
  }

  private final synchronized Throwable markStageThree()
  {
    return this;
  }

  private final synchronized Throwable markStageTwo()
  {
    return this;
  }

  private final synchronized Throwable markStageFour()
  {
    return this;
  }
}
