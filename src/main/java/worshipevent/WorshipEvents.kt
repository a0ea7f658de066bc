package worshipevent

/**
 * The worship screens' click events that ClickDispatchListener logs by index stand in the
 * analytics2 event tables: FlowerEvent(2) is present_flowers_change_click and TaskBoardEvent(4)
 * is rich_book_FAQ, each table's only unused entry of its area at that index.
 */
typealias FlowerEvent = analytics2.LoginEnterEventNames
typealias TaskBoardEvent = analytics2.LogoutSuccessEventNames
