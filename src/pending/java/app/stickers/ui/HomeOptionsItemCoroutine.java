package app.stickers.ui;

/**
 * Coroutine body for a HomeFragment options-menu action. After rd.b_2.P it returns at once and
 * does no other work.
 */
@uf.e_2(c = "stickers.network.frg.HomeFragment$onOptionsItemSelected$2", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class HomeOptionsItemCoroutine extends uf.i_2 implements zf.p {
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((HomeOptionsItemCoroutine) (Object) create((qi.b0) coroutineScope, (sf.d_2) continuation)).invokeSuspend(of.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        rd.b_2.P(result);
        return of.n_2.a;
    }

    @Override
    public final sf.d_2<of.n_2> create(Object value, sf.d_2<?> completion) {
        // No state is captured, so create ignores value.
        return (sf.d_2<of.n_2>) (sf.d_2) new HomeOptionsItemCoroutine((sf.d_2) completion);
    }

    public HomeOptionsItemCoroutine(sf.d_2<? super HomeOptionsItemCoroutine> continuation) {
        super(2, (sf.d_2) continuation);
    }
}
