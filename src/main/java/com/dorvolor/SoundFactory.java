/*
 * Holds the app's fixed catalogue of Sound entries, each pairing a numeric id with a display title
 * and a raw audio resource. The constructor builds the whole array at once, and every Sound
 * constructor reads its favorite flag from SharedPreferences, so creating a factory costs one
 * preference lookup per entry. Callers read the catalogue through getSounds, which returns the
 * same array every time, or look up one entry with getById, which scans in order and falls back to
 * a placeholder when the id is absent. Array order is the order a list built from it shows, while
 * ids are independent of that order.
 */
package com.dorvolor;

import android.content.Context;

/**
 * Class for managing the array of all different sounds
 *
 */
public class SoundFactory {

	/**
	 * Set once by createSounds during construction and not replaced afterwards; an entry's index
	 * here is its position in any list built from getSounds, and that position is not its id.
	 */
	private Sound[] sounds;
	/**
	 * Kept so getById can build its fallback Sound with the same context the catalogue entries
	 * were given.
	 */
	private Context context;
	
	/**
	 * Construction is eager: the full catalogue, including each entry's preference read, is ready
	 * before the constructor returns, so getSounds does not return null on a constructed instance.
	 */
	public SoundFactory(Context cnt){
		this.context = cnt;
		createSounds();	
	}
	
	/**
	 * Returns array of sounds
	 * 
	 * @return Array of sounds
	 */
	public Sound[] getSounds(){
		// The internal array itself is returned, not a copy, so a caller that writes into it
		// changes what later getSounds and getById calls on this factory see. WidgetConfigure
		// relies on the order staying fixed when it maps a clicked list position back to this
		// array.
		return sounds;
	}
	
	/**
	 * Gets a sound object based on the id
	 * 
	 * @param id Id of the sound
	 * @return Sound object if found, otherwise "wrong" object
	 */
	public  Sound getById(int id){
		// Linear scan in array order, so cost grows with the catalogue, and if two entries ever
		// shared an id the earlier one would win. Ids are not positions: getById(1) finds the
		// entry at index 8 after passing ids 161, 162, 163, 164, 165, 84, 77 and 120.
		for(int i = 0;i<sounds.length;i++){
			// Matches on the Sound's id, not on soundId, which is the raw resource reference.
			if(sounds[i].getId() == id)
				return sounds[i];
	    }
		// Reached only when no entry matches. A new placeholder is built on each miss, with id 0,
		// title N/A and the same audio resource as the Wrong! entry. Because Sound keys favorites
		// as "sound" plus the id, every placeholder reads and writes the single key sound0. No
		// catalogue entry uses id 0, so looking up 0 also yields this placeholder.
		return new Sound(0, context, "N/A", R.raw.wrong);
	}

	/**
	 * Creates the different sound objects and saves
	 * it to the sound array.
	 */
	private void createSounds(){
		// The literal order is the display order: the five Xmas entries come first, then the rest
		// run roughly alphabetically by title. Ids follow neither order, so an entry can sit
		// anywhere in the list as long as its id is not already used. An id should stay fixed once
		// in use, because favorites and widget choices are stored under it, and changing it would
		// detach that saved state. Titles also become ringtone file names after Sound strips
		// non-alphanumerics and lowercases them, so "Badumtss!" is saved as badumtss.ogg.
		Sound[] snd = { 
				new Sound(161, context, "Xmas Fuck Christmas!",R.raw.xmasfuckchristmas),
				new Sound(162, context, "Xmas Ho Ho Fucking Ho!",R.raw.xmashohofuckingho),
				new Sound(163, context, "Xmas Jingle Bombs!",R.raw.xmasjinglebombs),
				new Sound(164, context, "Xmas Yodeling Cat!",R.raw.xmasyodelingcat),
				new Sound(165, context, "Xmas Zombie Bells!",R.raw.xmaszombiebells),
				new Sound(84, context, "Android phone is for porn!",R.raw.adroidphoneisforporn),
				new Sound(77, context, "All your base!",R.raw.allyourbase),
				new Sound(120, context, "Another job well done!",R.raw.anotherjobwelldone),
				new Sound(1, context, "Badumtss!",R.raw.badumtss),
				new Sound(2, context, "Balls of Steel!",R.raw.ballsofsteel),
				new Sound(3, context, "Barrel roll!",R.raw.barrelroll),
				new Sound(4, context, "Bazinga!",R.raw.bazinga),
				new Sound(5, context, "Benny Hill!",R.raw.bennyhill),
				new Sound(6, context, "Bird is the word!",R.raw.bird),
				new Sound(98, context, "Bond, James Bond!",R.raw.bond),
				new Sound(121, context, "Boobies!",R.raw.boobies),
				new Sound(7, context, "Boom! Headshot!",R.raw.boomheadshot),
				new Sound(8, context, "Burned!",R.raw.burned),
				new Sound(133, context, "Capital One Goat!",R.raw.capitolonegoat),
				new Sound(9, context, "Cavalry charge!",R.raw.cavalrycharge),
				new Sound(10, context, "Censored!",R.raw.censoredbeep),
				new Sound(134, context, "Challenge Accepted!",R.raw.challengeaccepted),
				new Sound(11, context, "Chan!",R.raw.chan),
				new Sound(12, context, "Chan! Chan!",R.raw.chanchan),
				new Sound(13, context, "Chewbacca!",R.raw.chewbacca),
				new Sound(135, context, "Chuck Testa!",R.raw.chucktesta),
				new Sound(79, context, "Clang (Law and order)!",R.raw.clanglawandorder),
				new Sound(110, context, "Colossus!",R.raw.colossusyale),
				new Sound(14, context, "Combobreaker!",R.raw.combobreaker),
				new Sound(15, context, "Crickets!",R.raw.crickets),
				new Sound(16, context, "CSI! Yeahhh!",R.raw.yeahhh),
				new Sound(17, context, "Cuek!",R.raw.cuek),
				new Sound(88, context, "Die, Potato!",R.raw.diepotato),
				new Sound(122, context, "Dirtybit!",R.raw.dirtybit),
				new Sound(85, context, "Does he look like a bitch!",R.raw.doeshelooklikeabitch),
				new Sound(18, context, "Doh!",R.raw.doh),
				new Sound(86, context, "Don't tase me, bro!",R.raw.donttasemebro),
				new Sound(19, context, "Drama!",R.raw.drama),
				new Sound(20, context, "Dramatic!",R.raw.dramatic),
				new Sound(111, context, "Dr. Octagonapus!",R.raw.droctagonapus),
				new Sound(103, context, "Dude, could you be...!",R.raw.dudecouldyoubemoregay),
				new Sound(89, context, "English Motherfucker!",R.raw.englishmotherfuckerdoyouspeakit),
				new Sound(22, context, "Evil Laugh!",R.raw.evillaugh),
				new Sound(23, context, "Excellent!",R.raw.excellent),
				new Sound(24, context, "Epic?!",R.raw.rickroll),
				new Sound(25, context, "Falcon punch!",R.raw.falconpunch),
				new Sound(26, context, "Fatality!",R.raw.fatality),
				new Sound(27, context, "Finish him!",R.raw.finishhim),
				new Sound(28, context, "Fuck off!",R.raw.fuckoff),
				new Sound(147, context, "Fus Ro Dah!",R.raw.fusrodah),
				new Sound(112, context, "Game over man!",R.raw.gameoverman),
				new Sound(148, context, "Get out of here Dewey!",R.raw.getoutofheredewey),
				new Sound(99, context, "Get to the Chopper!",R.raw.gettothechopper),
				new Sound(80, context, "Giggity Giggity!",R.raw.giggitygiggity),
				new Sound(113, context, "Godzilla roar!",R.raw.godzillaroar),
				new Sound(29, context, "Gong!",R.raw.gong),
				new Sound(81, context, "Good news, everyone!",R.raw.goodnewseveryone),
				new Sound(166, context, "Goody Little Two Shoes!",R.raw.yougoodylittletwoshoes),
				new Sound(104, context, "HAAAAX!",R.raw.haaaax),
				new Sound(105, context, "Hadouken!",R.raw.hadouken),
				new Sound(30, context, "ha ha!",R.raw.haha),
				new Sound(31, context, "Hallelujah!",R.raw.hallelujahshort),
				new Sound(32, context, "Hallelujah! Long!",R.raw.hallelujahlong),
				new Sound(33, context, "Headshot!",R.raw.headshot),
				new Sound(82, context, "Heh heh Alright!",R.raw.hehhehalright),
				new Sound(136, context, "Hey Apple!",R.raw.heyapple),
				new Sound(100, context, "Hide Yo Kids!",R.raw.hideyokids),
				new Sound(149, context, "Hold it!",R.raw.holdit),
				new Sound(150, context, "I am the Great Cornholio!",R.raw.iamthegreatcornholio),
				new Sound(78, context, "I have a bad feeling!",R.raw.badfeelings),
				new Sound(114, context, "I like trains!",R.raw.iliketrains),
				new Sound(34, context, "I like turtles!",R.raw.iliketurtles),
				new Sound(101, context, "I'll be back!",R.raw.illbeback),
				new Sound(90, context, "I'll make him an offer!",R.raw.illmakehimanoffer),
				new Sound(137, context, "I'm Bad Ass!",R.raw.imbadass),
				new Sound(123, context, "I'm Old Gregg!",R.raw.imoldgregg),
				new Sound(124, context, "I'm Old Gregg Long!",R.raw.imoldgregglong),
				new Sound(125, context, "I'm Rick James!",R.raw.imrickjamesbitch),
				new Sound(35, context, "Internet is for porn!",R.raw.inetporn),
				new Sound(36, context, "It's a trap!",R.raw.itsatrap),
				new Sound(37, context, "It's gone!",R.raw.itsgone),
				new Sound(106, context, "It's morphin time!",R.raw.itsmorphintime),
				new Sound(138, context, "Just Can't Get Enough!",R.raw.justcantgetenough),
				new Sound(38, context, "Kame hame ha!",R.raw.kamehameha),
				new Sound(39, context, "Keyboard cat!",R.raw.keyboardcat),
				new Sound(40, context, "Khaaaaan!",R.raw.khaaaaaan),
				new Sound(92, context, "Kyle's mom is a bitch!",R.raw.kylesmomisabitch),
				new Sound(41, context, "Lalalala!",R.raw.lalalalala),
				new Sound(42, context, "Lazor!",R.raw.lazor),
				new Sound(83, context, "Leave Britney alone!",R.raw.leavebritneyalone),
				new Sound(43, context, "Legendary!",R.raw.legendary),
				new Sound(44, context, "Leeroy Jenkins!",R.raw.leroy),
				new Sound(107, context, "Light Saber On!",R.raw.lightsaberon),
				new Sound(45, context, "Looney Tunes!",R.raw.looneytunes),
				new Sound(139, context, "Mah Boi!",R.raw.mahboi),
				new Sound(46, context, "Mario!",R.raw.mario),
				new Sound(126, context, "M. Bison Of course!",R.raw.mbisonofcourse),
				new Sound(151, context, "M. Bison Yes Yes!",R.raw.mbisonyesyes),
				new Sound(152, context, "Mery Xmas you filthy animal!",R.raw.merrychristmasyoufilthyanimal),
				new Sound(47, context, "Metal Gear Solid!",R.raw.metalgear),
				new Sound(153, context, "Monsieur Hood!",R.raw.monsieurhood),
				new Sound(91, context, "Motherfucking snakes!",R.raw.motherfuckingsnakes),
				new Sound(127, context, "Mudkip!",R.raw.mudkip),
				new Sound(49, context, "Murloc!",R.raw.murloc),
				new Sound(140, context, "Narwhals!",R.raw.narwhals),
				new Sound(50, context, "NBA!",R.raw.nba),
				new Sound(51, context, "Nein!",R.raw.nein),
				new Sound(128, context, "Nerds laugh!",R.raw.nerdslaughing),
				new Sound(129, context, "Nyan Cat!",R.raw.nyancat),
				new Sound(156, context, "Objection!",R.raw.objection),
				new Sound(53, context, "Oh my!",R.raw.ohmy),
				new Sound(93, context, "Oh my God, they killed Kenny!",R.raw.ohmygodtheykilledkenny),
				new Sound(157, context, "Oh Piece of Candy!",R.raw.ohpieceofcandy),
				new Sound(115, context, "Oh yeah, wake up, Yeah!",R.raw.ohyeahwakeupyeah),
				new Sound(54, context, "Ommmmm!",R.raw.ommmm),
				new Sound(108, context, "One Million Dollars!",R.raw.onemilliondollars),
				new Sound(55, context, "Over9000!",R.raw.over9000),
				new Sound(141, context, "Pastaaa!",R.raw.pastaaa),
				new Sound(56, context, "Penny!",R.raw.penny),
				new Sound(57, context, "Peter Griffin!",R.raw.petergriffin),
				new Sound(58, context, "Pirate!",R.raw.pirate),
				new Sound(158, context, "Put That Cookie Down!",R.raw.putthatcookiedown),
				new Sound(59, context, "R2 D2!",R.raw.r2d2),
				new Sound(60, context, "Rabbids!",R.raw.rabbids),
				new Sound(130, context, "Ray Liotta laugh!",R.raw.rayliottalaughing),
				new Sound(61, context, "Sad trombone!",R.raw.sadtrombone),
				new Sound(62, context, "Sad tuba!",R.raw.sadtuba),
				new Sound(142, context, "Sax guy!",R.raw.saxguy),
				new Sound(94, context, "Screw you guys I'm going home!",R.raw.screwyouguysimgoinghome),
				new Sound(109, context, "Scuse Me While I Whip This Out!",R.raw.scusemewhileiwhipthisout),
				new Sound(63, context, "Shut up!",R.raw.shutup),
				new Sound(159, context, "Silence, I kill You!",R.raw.silenceikillyou),
				new Sound(154, context, "Spanish Inquisition (short)!", R.raw.nobodyexpectsthespanishinquisitionshort),
				new Sound(155, context, "Spanish Inquisition (long)!", R.raw.nobodyexpectsthespanishinquisitionlong),
				new Sound(52, context, "Star Wars! Noooo!",R.raw.nooo),
				new Sound(143, context, "Spare some shange!",R.raw.sparesomechange),
				new Sound(64, context, "Swanee!",R.raw.swanee),
				new Sound(65, context, "Tada!",R.raw.tada),
				new Sound(116, context, "Ted Williams Voice!",R.raw.tedwilliamsvoice),
				new Sound(95, context, "Timmy!",R.raw.timmy),
				new Sound(117, context, "That's huge bitch!",R.raw.thatsahugebitch),
				new Sound(131, context, "They drew first blood!",R.raw.theydrewfirstbloodnotme),
				new Sound(144, context, "This is my boomstick!",R.raw.thisismyboomstick),
				new Sound(66, context, "This is Sparta!",R.raw.sparta),
				new Sound(67, context, "trollololol!",R.raw.trollolol),
				new Sound(132, context, "T-Shirt time!",R.raw.tshirttime),
				new Sound(68, context, "Tumbleweed!",R.raw.tumbleweed),
				new Sound(96, context, "Uncle fucker!!",R.raw.unclefucker),
				new Sound(69, context, "Victory FF!",R.raw.victoryff),
				new Sound(70, context, "Vuvuzela!",R.raw.vuvuzela),
				new Sound(71, context, "Wakawaka!",R.raw.wakawaka),
				new Sound(118, context, "Wassup!",R.raw.wassup),
				new Sound(145, context, "What the F***!",R.raw.whatthefuck),
				new Sound(119, context, "Who is your daddy?!",R.raw.whoisyourdaddyandwhatishedo),
				new Sound(72, context, "Why so serious!",R.raw.whysoserious),
				new Sound(73, context, "Wololo!",R.raw.wololo),
				new Sound(74, context, "Wrong!",R.raw.wrong),
				new Sound(146, context, "Yeah buddy!",R.raw.yeahbuddy),
				new Sound(87, context, "Yippee ki-yay, motherfucker!",R.raw.yippeekiyaymotherfucker),
				new Sound(102, context, "You are so dumb!",R.raw.youaresodumb),
				new Sound(97, context, "You shall not pass!",R.raw.youshallnotpass),
				new Sound(75, context, "Zelda: Item!",R.raw.zeldaitem),
				new Sound(76, context, "Zelda: Secret!",R.raw.zeldasecret),
				new Sound(160, context, "Zoidberg Jesus!",R.raw.zoidbergjesus)
		      };
		// Assigned only after the array literal is fully built, so the field goes from null
		// straight to the complete catalogue.
		sounds = snd;
	}
}
