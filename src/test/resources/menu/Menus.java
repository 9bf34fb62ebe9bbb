/**
 * Keeps one int field in a marked constants block and names it again in a marked list block.
 */
class Menus
{
	//{{ OSP: MENU CONSTANTS
	int old;
	//}} OSP: MENU CONSTANTS

	//{{ OSP: MENU LIST
	old
	//}} OSP: MENU LIST
}
