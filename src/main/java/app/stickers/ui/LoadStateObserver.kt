/*
 * Maps the paging load states of PacksPagingFragment onto three views: progress bar, list and
 * try-again panel. While the refresh load is running, only the progress bar shows. Otherwise the
 * list shows, unless append, prepend or refresh has failed, in which case the try-again panel can
 * replace it. It implements (CombinedLoadStates) -> Unit, so it can be passed wherever such a
 * function is expected.
 */
package app.stickers.ui

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import stickers.network.frg.PacksPagingFragment

class LoadStateObserver(private val fragment: PacksPagingFragment) : (CombinedLoadStates) -> Unit{

    override fun invoke(state: CombinedLoadStates) {

        when (state.refresh) {

            is LoadState.Loading -> fragment.binding
                ?.apply {

                    packsTryAgainPanel.visibility = View.INVISIBLE

                    recyclerview.visibility = View.INVISIBLE

                    progressbar.visibility = View.VISIBLE

                }

            else -> {

                fragment.binding
                    ?.apply {

                        recyclerview.visibility = View.VISIBLE

                        progressbar.visibility = View.INVISIBLE

                        packsTryAgainPanel.visibility = View.INVISIBLE

                    }

                // Append is checked first, then prepend, then refresh. Only whether some error
                // exists matters, since the error value itself is never read.
                val errorState = when {

                    state.append is LoadState.Error -> state.append as LoadState.Error

                    state.prepend is LoadState.Error -> state.prepend as LoadState.Error

                    state.refresh is LoadState.Error -> state.refresh as LoadState.Error

                    else -> null

                }

                errorState
                        ?.let {

                            // The error panel appears only when context is non-null. Otherwise the
                            // list stays visible.
                            fragment.context?.let {

                                fragment.binding
                                    ?.apply {

                                        progressbar.visibility = View.INVISIBLE

                                        recyclerview.visibility = View.INVISIBLE

                                        packsTryAgainPanel.visibility = View.VISIBLE

                                    }

                            }

                        }

            }

        }

    }

}
