package cell

/**
 * A row of the older, View-based lists (quiz and test-quiz rows built by the app type, the
 * billing-product row): what a QKViewModelCellRenderer draws. The same type is named
 * challengelist.ChallengeListViewModel.
 */
interface ChallengeListViewModel
