package ads.manager;

/**
 * Initialization listener that does nothing with the reported status.
 */
public final class NoOpCallback implements c.c.b.a.a.v.c_2 {
  /**
   * One shared instance is enough, since the listener keeps no state.
   */
  public static final NoOpCallback INSTANCE = new NoOpCallback();

  /**
   * Ignores the initialization status.
   *
   * @param initializationStatus An instance of {@link c.c.b.a.a.v.b_2}.
   */
  @Override
  public final void a(c.c.b.a.a.v.b_2 initializationStatus) {}
}
