package app.stickers.ui;

import databinding.FragmentHomeBinding;
import stickers.network.frg.HomeFragment;

/**
 * Swaps the loading view for the content view. Both bindings must be non-null, so this has to run
 * while the fragment's view exists.
 */
@uf.e_2(c = "stickers.network.frg.HomeFragment$getData$2$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class HomeDataCoroutine extends uf.i_2 implements zf.p {
    public final HomeFragment fragment;

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((HomeDataCoroutine) (Object) create((qi.b0) coroutineScope, (sf.d_2) continuation)).invokeSuspend(of.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        rd.b_2.P(result);
        HomeFragment homeFragment = this.fragment;
        FragmentHomeBinding binding = homeFragment.binding;
        ag.l_2.c(binding);
        // 4 is View.INVISIBLE, so the loading view keeps its layout space. 0 is View.VISIBLE.
        binding.loadingView.setVisibility(4);
        FragmentHomeBinding binding2 = homeFragment.binding;
        ag.l_2.c(binding2);
        binding2.contentView.setVisibility(0);
        return of.n_2.a;
    }

    @Override
    public final sf.d_2<of.n_2> create(Object value, sf.d_2<?> completion) {
        return (sf.d_2<of.n_2>) (sf.d_2) new HomeDataCoroutine(fragment, (sf.d_2) completion);
    }

    public HomeDataCoroutine(HomeFragment homeFragment, sf.d_2<? super HomeDataCoroutine> continuation) {
        super(2, (sf.d_2) continuation);
        this.fragment = homeFragment;
    }
}
