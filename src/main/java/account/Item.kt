package account

/** The item one screen chooses and AccountViewModel hands to its observers (no member is read). */
class Item
