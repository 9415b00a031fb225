package theme

/** The Atom design system's palette that AtomTheme provides, under the name the rental sheet reads. */
val LocalAtomColorPalette get() = ui.theme.AtomTheme.LocalAtomColorPalette
