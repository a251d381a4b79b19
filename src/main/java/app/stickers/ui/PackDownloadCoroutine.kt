/*
 * If the fragment reports the pack as downloaded, it calls addToWhatsApp; otherwise it shows a
 * DownloadPackFragment dialog for the pack.
 */
package app.stickers.ui

import stickers.network.frg.PackDetailsFragment

class PackDownloadCoroutine(private val fragment: PackDetailsFragment) {

    suspend fun download() {

        if(fragment.isPackDownloaded()){

            fragment.addToWhatsApp()

        }else{

            DownloadPackFragment(fragment.args.pack).show(fragment.parentFragmentManager, "download_tag")

        }

    }

}
