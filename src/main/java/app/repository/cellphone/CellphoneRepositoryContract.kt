package app.repository.cellphone

/**
 * What CellphoneRepository is bound as in Koin; its callers use no member of it.
 */
interface CellphoneRepositoryContract
