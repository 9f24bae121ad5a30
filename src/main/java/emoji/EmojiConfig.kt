package emoji

/** Settings of the emoji matching (the defaults). */
class EmojiConfig
