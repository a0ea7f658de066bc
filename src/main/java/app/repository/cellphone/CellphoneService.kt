package app.repository.cellphone

/**
 * Retrofit service of the backend API that CellphoneRepository wraps; no call is declared on it.
 */
interface CellphoneService
