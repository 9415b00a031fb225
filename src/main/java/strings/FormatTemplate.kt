package strings

/** Fills a localized template's %s slots with [args] in order; a template without slots stays as it is. */
fun formatTemplate(template: String, vararg args: String): String =
    args.fold(template) { text, arg -> text.replaceFirst("%s", arg) }
