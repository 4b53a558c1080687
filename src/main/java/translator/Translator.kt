package translator

/**
 * One translator of the list TranslatorList holds.
 */
interface Translator
