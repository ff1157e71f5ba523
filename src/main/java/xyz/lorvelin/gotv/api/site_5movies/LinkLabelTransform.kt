package xyz.lorvelin.gotv.api.site_5movies

/**
 * Upper-cases the matched text, used to capitalize the first letter of a provider label.
 */
object LinkLabelTransform : (MatchResult) -> CharSequence {
    /**
     * Only the first character is passed in, so the rest keeps its case. Upper-casing uses the
     * default locale.
     */
    override fun invoke(it: MatchResult): CharSequence {
        return it.value.toUpperCase()
    }
}
