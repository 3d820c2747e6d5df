/*
 * Maps an integer action code to one navigator call, so the code can be passed anywhere a plain ()
 * -> Unit callback is expected.
 */
package app.cv.ui

class NavAction(
    val navigator: Navigator,
    val action: Int,
) : () -> Unit {
    override fun invoke() {
        // Codes 0, 4, 6, 7 and 8 push MyCvRoute, and 5 and 9 select the profile tab. Codes 1 and
        // 10, and any code not listed, push AccountRoute.
        when (action) {
            0 -> navigator.push(MyCvRoute)
            1 -> navigator.push(AccountRoute)
            2 -> navigator.push(SettingsRoute)
            3 -> navigator.push(AboutRoute)
            4 -> navigator.push(MyCvRoute)
            5 -> navigator.onTabSelected(Tab.PROFILE)
            6 -> navigator.push(MyCvRoute)
            7 -> navigator.push(MyCvRoute)
            8 -> navigator.push(MyCvRoute)
            9 -> navigator.onTabSelected(Tab.PROFILE)
            10 -> navigator.push(AccountRoute)
            else -> navigator.push(AccountRoute)
        }
    }
}
