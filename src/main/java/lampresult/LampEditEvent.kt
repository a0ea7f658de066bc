package lampresult

/** The first check that the edited god lamp fails before it is saved. */
enum class LampEditEvent { EmptyName, InvalidBirthday, UnknownTime, MissingLocation }
