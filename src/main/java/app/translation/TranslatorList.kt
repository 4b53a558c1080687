/*
 * Wraps a list of Translator objects in one value.
 */
package app.translation

import translator.Translator

/**
 * Stores the given list directly, without copying or checking it.
 */
class TranslatorList(
    val translators: List<Translator>
)
