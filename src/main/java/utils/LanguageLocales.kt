package utils

import java.util.Locale

/**
 * The languages the settings offer, by their index in the language list (0 is the device's own).
 * The codes are this build's choice: the list resource of the first commit is not in the tree.
 */
object LanguageLocales {
    val localeAt1 = lazy { Locale("ar") }
    val localeAt2 = lazy { Locale("de") }
    val localeAt3 = lazy { Locale("es") }
    val localeAt4 = lazy { Locale("fr") }
    val localeAt5 = lazy { Locale("hi") }
    val localeAt6 = lazy { Locale("in") }
    val localeAt7 = lazy { Locale("it") }
    val localeAt8 = lazy { Locale("ja") }
    val localeAt9 = lazy { Locale("ko") }
    val localeAt10 = lazy { Locale("ms") }
    val localeAt12 = lazy { Locale("pt") }
    val localeAt13 = lazy { Locale("ru") }
    val localeAt14 = lazy { Locale("th") }
    val localeAt15 = lazy { Locale("tr") }
    val localeAt16 = lazy { Locale("uk") }
    val localeAt17 = lazy { Locale("ur") }
    val localeAt18 = lazy { Locale("vi") }
    val localeAt19 = lazy { Locale("zh") }
    val localeAt20 = lazy { Locale("fa") }
    val localeAt21 = lazy { Locale("pl") }
}
