package app.stickers.ui;

/**
 * Every method behaves the same whatever variant holds; each switch has identical branches.
 */
public final class BooleanSupplierWrapper implements w1.a_2.a_3, ag.f_2 {

  public final int variant;

  public final zf.a_2 function;

  public BooleanSupplierWrapper(zf.a_2 function0, int variant) {
    this.variant = variant;
    this.function = function0;
  }

  @Override
  public final boolean b() {
    switch (this.variant) {
      case 0:
        // A null from the function fails on unboxing.
        return (Boolean) this.function.invoke();
      default:
        return (Boolean) this.function.invoke();
    }
  }

  @Override
  public final boolean equals(Object obj) {
    switch (this.variant) {
      case 0:
        // Equality and hashCode both go by the wrapped function only, ignoring variant.
        return (obj instanceof w1.a_2.a_3) && (obj instanceof ag.f_2) && ag.l_2.a(this.function, ((ag.f_2) obj).a());
      default:
        return (obj instanceof w1.a_2.a_3) && (obj instanceof ag.f_2) && ag.l_2.a(this.function, ((ag.f_2) obj).a());
    }
  }

  @Override
  public final zf.a_2 a() {
    switch (this.variant) {
      case 0:
        return this.function;
      default:
        return this.function;
    }
  }

  @Override
  public final int hashCode() {
    switch (this.variant) {
      case 0:
        return this.function.hashCode();
      default:
        return this.function.hashCode();
    }
  }
}
