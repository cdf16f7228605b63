/*
 * Shows one Ebola information screen chosen by the "activity" intent extra: a captioned image
 * slider, a body text, a localized title, and a narrated audio track chosen by the "lang" extra.
 * onCreate switches resources to English for the two English variants. It then fills a
 * caption-to-drawable map and a MediaPlayer for the chosen topic and language, turns the map into
 * slider pages, and wires the play, pause, stop and call controls. The single MediaPlayer field is
 * shared by the buttons, playSound and the lifecycle callbacks: onPause, onStop, onDestroy and the
 * back key release it, while onResume rebuilds it through playSound and starts it. A phone icon
 * asks for confirmation before dialing 143, and tapping a slide toasts its caption.
 */
package com.welrozo.jeff.preventionebola;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import java.util.HashMap;
import java.util.Locale;

/**
 * The activity is its own slider click listener, so each page reports its caption back through
 * onSliderClick.
 */
public class EbolaMsg extends SherlockActivity implements BaseSliderView.OnSliderClickListener{
	
	private SliderLayout mDemoSlider;
	ImageButton btnPlay,btnPause,btnStop;		
	/**
	 * Narration player shared by the buttons and lifecycle callbacks. It stays null after onCreate
	 * when no track matches (Bété, or an unknown language or topic) or when MediaPlayer.create
	 * fails, which is why each use checks for null first; playSound assigns a new instance instead
	 * of reusing the old one.
	 */
	MediaPlayer mp;	
		
	TextView textMsg,textlink;
	Button btnAboutMe;	
	
	/**
	 * Window title for the chosen topic; left null when the activity extra matches none of the
	 * five topics.
	 */
	String titre;
	/**
	 * Topic key from the intent: symptom, prevent, transmit, ebola or contact, matched ignoring
	 * case.
	 */
	String activite;
	/**
	 * Language key from the intent, matched ignoring case against ten names; Anglais-L and
	 * Anglais-B also switch the resources to English.
	 */
	String lang;
	/**
	 * animFirst is started on the slider and animLast on the call icon.
	 */
	Animation animFirst, animLast;
	ImageView btnCall;
	
	
	  @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ebola_message);
		
		//Initialize variables
		mDemoSlider = (SliderLayout) findViewById(R.id.sliderMsg);
		btnPlay =(ImageButton)findViewById(R.id.btnPlay);
		btnPause =(ImageButton)findViewById(R.id.btnPause);
		btnStop =(ImageButton)findViewById(R.id.btnStop);		
		textMsg = (TextView)findViewById(R.id.textMsg);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.fond_vert));
		
		//Load animation
		animFirst = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);	
	    animLast = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);	   	    
	    
		// Both extras are required: a missing "activity" or "lang" leaves the field null, and the
		// first equalsIgnoreCase call on it throws a NullPointerException.
		Intent i = getIntent();	
	    activite = i.getStringExtra("activity");		
		lang = i.getStringExtra("lang");
		
		// The default locale and the base context configuration change here, before the getString
		// calls below, so titles, body texts and captions resolve from English resources for both
		// English variants. The layout inflated by setContentView above was built before this
		// change.
		if (lang.equalsIgnoreCase("Anglais-L")||lang.equalsIgnoreCase("Anglais-B")){
			Locale locale = new Locale("en", "US"); 
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config, 
					getBaseContext().getResources().getDisplayMetrics());
		}
		
		btnCall=(ImageView)findViewById(R.id.numvertMsg);
		btnCall.startAnimation(animLast);
		btnCall.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {			
				// Dialing happens only from the positive button; the negative button's empty
				// listener just lets the dialog dismiss.
				new AlertDialog.Builder(EbolaMsg.this)
		    	.setTitle("Confirmation")
		    	.setIcon(android.R.drawable.ic_menu_call)
		    	.setMessage(getResources().getString(R.string.call))
		    	.setPositiveButton(R.string.yes,new DialogInterface.OnClickListener(){
	         		public void onClick(DialogInterface dialog, int which){
	         			call();
	         		}
	         	})
	         	.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
	         		public void onClick(DialogInterface dialog, int which) {
	         			
	         		}
	         	})				
	         	.show();
		    }
		 	});
	   
		// Maps each slide caption to its drawable. Captions are the keys, so two captions
		// resolving to the same text collapse into one slide, while several captions may share a
		// drawable. HashMap iteration order is unspecified, so slides need not appear in the order
		// they are put.
		HashMap<String,Integer> file_maps = new HashMap<String, Integer>();				
				
		 // Each topic branch sets the title, the body text, its slides and the narration track,
		 // and the language chain inside it picks one raw resource per language. Example: activity
		 // "prevent" with lang "wolof" matches ignoring case, giving titre_prevent, three slides
		 // and R.raw.preventebolawolof. An unmatched topic leaves titre null, the map empty and mp
		 // null.
		 if (activite.equalsIgnoreCase("symptom")){
			 titre = getResources().getString(R.string.titre_symptome);
			 textMsg.setText(R.string.msg_ebola_symptoms);
			 //Picture of symptom
			 file_maps.put(getResources().getString(R.string.fievre),R.drawable.symp1);
			 file_maps.put(getResources().getString(R.string.fatigue),R.drawable.symp2);
		     file_maps.put(getResources().getString(R.string.mauxtete),R.drawable.symp3);
		     file_maps.put(getResources().getString(R.string.nause),R.drawable.symp4);
		     file_maps.put(getResources().getString(R.string.vomi),R.drawable.symp5);
		     file_maps.put(getResources().getString(R.string.diarrhe),R.drawable.symp6);
		     file_maps.put(getResources().getString(R.string.toux),R.drawable.symp7);
		     file_maps.put(getResources().getString(R.string.hemorragie),R.drawable.symp8);
		     // Bété has no track, so mp stays null and the audio buttons do nothing; a language
		     // not listed behaves the same way.
		     if (lang.equalsIgnoreCase("Guéré")){
					mp = MediaPlayer.create(EbolaMsg.this, R.raw.symptomebolaguere);
			}else
				if (lang.equalsIgnoreCase("Attié")){
					mp = MediaPlayer.create(EbolaMsg.this, R.raw.symptomebolaattie);
				}else
					if (lang.equalsIgnoreCase("Anglais-L")){
						mp = MediaPlayer.create(EbolaMsg.this, R.raw.symptomebolaanglais);
					}else
						if (lang.equalsIgnoreCase("Anglais-B")){
							mp = MediaPlayer.create(EbolaMsg.this, R.raw.symptomebolaenglish);
						} else 
							if (lang.equalsIgnoreCase("Baoulé")){
								mp = MediaPlayer.create(EbolaMsg.this, R.raw.symptomebolabaoule);
							}else
								if (lang.equalsIgnoreCase("Bété")){
									// no audio track for Bété
								}else if(lang.equalsIgnoreCase("Dioula")){
									mp = MediaPlayer.create(EbolaMsg.this,R.raw.symptomeboladioula);
								}else if (lang.equalsIgnoreCase("Lingala")){
									mp = MediaPlayer.create(EbolaMsg.this, R.raw.symptomebolalingala);
								}else if (lang.equalsIgnoreCase("Swahili")){
									mp = MediaPlayer.create(EbolaMsg.this, R.raw.symptomebolaswahili);
								}else if (lang.equalsIgnoreCase("Wolof")){
									mp = MediaPlayer.create(EbolaMsg.this, R.raw.symptomebolawolof);
								}
		 }else 
			 if (activite.equalsIgnoreCase("prevent")){
				 titre = getResources().getString(R.string.titre_prevent);
				 textMsg.setText(R.string.msg_ebola_prevent);
				 //Picture of prevention
				 file_maps.put(getResources().getString(R.string.lavermain),R.drawable.prevent);
			     file_maps.put(getResources().getString(R.string.eat_animaux),R.drawable.prevent);
			     file_maps.put(getResources().getString(R.string.eloigner),R.drawable.s4);
			     if (lang.equalsIgnoreCase("Guéré")){
						mp = MediaPlayer.create(EbolaMsg.this, R.raw.preventebolaguere);
				}else
					if (lang.equalsIgnoreCase("Attié")){
						mp = MediaPlayer.create(EbolaMsg.this, R.raw.preventebolaattie);
					}else
						if (lang.equalsIgnoreCase("Anglais-L")){
							mp = MediaPlayer.create(EbolaMsg.this, R.raw.preventebolaanglais);
						}else
							if (lang.equalsIgnoreCase("Anglais-B")){
								mp = MediaPlayer.create(EbolaMsg.this, R.raw.preventebolaenglish);
							} else 
								if (lang.equalsIgnoreCase("Baoulé")){
									mp = MediaPlayer.create(EbolaMsg.this, R.raw.preventebolabaoule);
								}else
									if (lang.equalsIgnoreCase("Bété")){
										// no audio track for Bété
									}else if(lang.equalsIgnoreCase("Dioula")){
										mp = MediaPlayer.create(EbolaMsg.this, R.raw.preventeboladioula);
									}else if (lang.equalsIgnoreCase("Lingala")){
										mp = MediaPlayer.create(EbolaMsg.this, R.raw.preventebolalingala);
									}else if (lang.equalsIgnoreCase("Swahili")){
										mp = MediaPlayer.create(EbolaMsg.this, R.raw.preventebolaswahili);
									}else if (lang.equalsIgnoreCase("Wolof")){
										mp = MediaPlayer.create(EbolaMsg.this, R.raw.preventebolawolof);
									}
			 }else
				 if (activite.equalsIgnoreCase("transmit")){
					 titre = getResources().getString(R.string.titre_transmit);
					 textMsg.setText(getResources().getString(R.string.msg_ebola_transmit));
					 //Picture of transmission
					 file_maps.put(getResources().getString(R.string.contact_fluide),R.drawable.transmit1);
					 file_maps.put(getResources().getString(R.string.contact_animaux),R.drawable.transmit3);
				     file_maps.put(getResources().getString(R.string.eat_animaux),R.drawable.transmit4);
				     file_maps.put(getResources().getString(R.string.eat_viande),R.drawable.transmit2);
				     file_maps.put(getResources().getString(R.string.contact_sang),R.drawable.s2);
				     if (lang.equalsIgnoreCase("Guéré")){
							mp = MediaPlayer.create(EbolaMsg.this, R.raw.transmissionebobaguere);
					}else
						if (lang.equalsIgnoreCase("Attié")){
							mp = MediaPlayer.create(EbolaMsg.this, R.raw.transmissionebolaattie);
						}else
							if (lang.equalsIgnoreCase("Anglais-L")){
								mp = MediaPlayer.create(EbolaMsg.this, R.raw.trasmissionebolaanglais);
							}else
								if (lang.equalsIgnoreCase("Anglais-B")){
									mp = MediaPlayer.create(EbolaMsg.this, R.raw.transmissionebolaenglish);
								} else 
									if (lang.equalsIgnoreCase("Baoulé")){
										mp = MediaPlayer.create(EbolaMsg.this, R.raw.trasmissionebolabaoule);
									}else
										if (lang.equalsIgnoreCase("Bété")){
											// no audio track for Bété
										}else if(lang.equalsIgnoreCase("Dioula")){
											mp = MediaPlayer.create(EbolaMsg.this, R.raw.transmissioneboladioula);
										}else if (lang.equalsIgnoreCase("Lingala")){
											mp = MediaPlayer.create(EbolaMsg.this, R.raw.transmissionebolalingala);
										}else if (lang.equalsIgnoreCase("Swahili")){
											mp = MediaPlayer.create(EbolaMsg.this, R.raw.transmissionebolaswahili);
										}else if (lang.equalsIgnoreCase("Wolof")){
											mp = MediaPlayer.create(EbolaMsg.this, R.raw.transmissionebolawolof);
										}
				 }else
					 if (activite.equalsIgnoreCase("ebola")){
						 titre = getResources().getString(R.string.titre_whatis);
						 textMsg.setText(R.string.msg_ebola_questce);
						 //Picture of ebola
						 file_maps.put(getResources().getString(R.string.whatis1),R.drawable.s1);
						 file_maps.put(getResources().getString(R.string.whatis2),R.drawable.s1);
					     file_maps.put(getResources().getString(R.string.whatis3),R.drawable.s1);
					     file_maps.put(getResources().getString(R.string.whatis4),R.drawable.s1);
					     if (lang.equalsIgnoreCase("Guéré")){
								mp = MediaPlayer.create(EbolaMsg.this, R.raw.whatisebolaguere);
						}else
							if (lang.equalsIgnoreCase("Attié")){
								mp = MediaPlayer.create(EbolaMsg.this, R.raw.whatisebolaattie);
							}else
								if (lang.equalsIgnoreCase("Anglais-L")){
									mp = MediaPlayer.create(EbolaMsg.this, R.raw.whatisebolaanglais);
								}else
									if (lang.equalsIgnoreCase("Anglais-B")){
										mp = MediaPlayer.create(EbolaMsg.this, R.raw.whatisebolaenglish);
									} else 
										if (lang.equalsIgnoreCase("Baoulé")){
											mp = MediaPlayer.create(EbolaMsg.this, R.raw.whatisebolabaoule);
										}else
											if (lang.equalsIgnoreCase("Bété")){
												// no audio track for Bété
											}else if(lang.equalsIgnoreCase("Dioula")){
												mp = MediaPlayer.create(EbolaMsg.this, R.raw.whatiseboladioula);
											}else if (lang.equalsIgnoreCase("Lingala")){
												mp = MediaPlayer.create(EbolaMsg.this, R.raw.whatisebolalingala);
											}else if (lang.equalsIgnoreCase("Swahili")){
												mp = MediaPlayer.create(EbolaMsg.this, R.raw.whatisebolaswahili);
											}else if (lang.equalsIgnoreCase("Wolof")){
												mp = MediaPlayer.create(EbolaMsg.this, R.raw.whatisebolawolof);
											}
					 }else
						 if (activite.equalsIgnoreCase("contact")){
							 titre = getResources().getString(R.string.titre_contact);
							 textMsg.setText(R.string.msg_ebola_contact);
							 //Picture of need
							 file_maps.put(getResources().getString(R.string.call143),R.drawable.s5);
							 file_maps.put(getResources().getString(R.string.call101),R.drawable.callebola);
						     file_maps.put(getResources().getString(R.string.gocentre),R.drawable.s5);
						     if (lang.equalsIgnoreCase("Guéré")){
									mp = MediaPlayer.create(EbolaMsg.this, R.raw.contactebolaguere);
							}else
								if (lang.equalsIgnoreCase("Attié")){
									mp = MediaPlayer.create(EbolaMsg.this, R.raw.contactebolaattie);
								}else
									if (lang.equalsIgnoreCase("Anglais-L")){
										mp = MediaPlayer.create(EbolaMsg.this, R.raw.contactebolaanglais);
									}else
										if (lang.equalsIgnoreCase("Anglais-B")){
											mp = MediaPlayer.create(EbolaMsg.this, R.raw.contactebolaenglish);
										} else 
											if (lang.equalsIgnoreCase("Baoulé")){
												mp = MediaPlayer.create(EbolaMsg.this, R.raw.contactebolabaoule);
											}else
												if (lang.equalsIgnoreCase("Bété")){
													// no audio track for Bété
												}else if(lang.equalsIgnoreCase("Dioula")){
													mp = MediaPlayer.create(EbolaMsg.this, R.raw.contacteboladioula);
												}else if (lang.equalsIgnoreCase("Lingala")){
													mp = MediaPlayer.create(EbolaMsg.this, R.raw.contactebolalingala);
												}else if (lang.equalsIgnoreCase("Swahili")){
													mp = MediaPlayer.create(EbolaMsg.this, R.raw.contactebolaswahili);
												}else if (lang.equalsIgnoreCase("Wolof")){
													mp = MediaPlayer.create(EbolaMsg.this, R.raw.contactebolawolof);
												}
						 }
			    
	    // Builds one TextSliderView per map entry: the caption as description, the drawable as
	    // image, scaled to fit, with this activity as click listener. The caption is also stored
	    // under "extra" in the page's own Bundle, which onSliderClick reads back; the bundle has
	    // to be attached before getBundle() is used.
	    for(String name : file_maps.keySet()){
	            TextSliderView textSliderView = new TextSliderView(this);
	            textSliderView.description(name)
	                    .image(file_maps.get(name))
	                    .setScaleType(BaseSliderView.ScaleType.Fit)
	                    .setOnSliderClickListener(this);
	            textSliderView.bundle(new Bundle());
	            textSliderView.getBundle()
	                    .putString("extra",name);
	            mDemoSlider.addSlider(textSliderView);
	    }
	    mDemoSlider.startAnimation(animFirst);	    
	     mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
	     mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
	     mDemoSlider.setCustomIndicator((PagerIndicator) findViewById(R.id.custom_indicatorMsg));
	     mDemoSlider.setCustomAnimation(new ChildAnimationExample());
	     mDemoSlider.setDuration(4000);
	     
	      setTitle(titre);
	      // Play works as a toggle: a playing track is paused, and anything else (paused, freshly
	      // prepared after Stop, or not yet started) is started from where it stands.
	      btnPlay.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					if(mp!=null && mp.isPlaying()){
			            if(mp!=null){
			            	mp.pause();
			            }	           
			        }else if(mp!=null){
			        	mp.start();
			        }				
				}
			});
	      
	      // Pause acts only while the track is playing; an idle or already paused player is left
	      // alone.
	      btnPause.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					if(mp!=null && mp.isPlaying()){
						if(mp!=null){
							mp.pause();
						}
					}					
				}
			});
	      
	      // Stop only acts on a playing track. stop() and reset() leave the old player unable to
	      // play without new data, so playSound builds a fresh prepared player for the same topic
	      // and language, and the next Play press starts from the beginning. A paused track is not
	      // touched.
	      btnStop.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					if(mp!=null && mp.isPlaying()){
						if(mp!=null){
							mp.stop();
							mp.reset();
							playSound();
						}
					}
					
				}
			});	     
	}
	  
	/**
	 * Reassigns mp from the same topic-by-language table as onCreate without touching the slides
	 * or texts, so a track added in one place must be added in the other to play on resume and
	 * after Stop. It does not release the previous player; its callers release or reset it first.
	 * Bété or an unmatched key leaves mp unchanged.
	 */
	private void playSound(){
		if (activite.equalsIgnoreCase("symptom")){
			
			 if (lang.equalsIgnoreCase("Guéré")){
					mp = MediaPlayer.create(EbolaMsg.this, R.raw.symptomebolaguere);
			}else
				if (lang.equalsIgnoreCase("Attié")){
					mp = MediaPlayer.create(EbolaMsg.this, R.raw.symptomebolaattie);
				}else
					if (lang.equalsIgnoreCase("Anglais-L")){
						mp = MediaPlayer.create(EbolaMsg.this, R.raw.symptomebolaanglais);
					}else
						if (lang.equalsIgnoreCase("Anglais-B")){
							mp = MediaPlayer.create(EbolaMsg.this, R.raw.symptomebolaenglish);
						} else 
							if (lang.equalsIgnoreCase("Baoulé")){
								mp = MediaPlayer.create(EbolaMsg.this, R.raw.symptomebolabaoule);
							}else
								if (lang.equalsIgnoreCase("Bété")){
									// no audio track for Bété
								}else if(lang.equalsIgnoreCase("Dioula")){
									mp = MediaPlayer.create(EbolaMsg.this,R.raw.symptomeboladioula);
								}else if (lang.equalsIgnoreCase("Lingala")){
									mp = MediaPlayer.create(EbolaMsg.this, R.raw.symptomebolalingala);
								}else if (lang.equalsIgnoreCase("Swahili")){
									mp = MediaPlayer.create(EbolaMsg.this, R.raw.symptomebolaswahili);
								}else if (lang.equalsIgnoreCase("Wolof")){
									mp = MediaPlayer.create(EbolaMsg.this, R.raw.symptomebolawolof);
								}
		 }else 
			 if (activite.equalsIgnoreCase("prevent")){				
			     if (lang.equalsIgnoreCase("Guéré")){
						mp = MediaPlayer.create(EbolaMsg.this, R.raw.preventebolaguere);
				}else
					if (lang.equalsIgnoreCase("Attié")){
						mp = MediaPlayer.create(EbolaMsg.this, R.raw.preventebolaattie);
					}else
						if (lang.equalsIgnoreCase("Anglais-L")){
							mp = MediaPlayer.create(EbolaMsg.this, R.raw.preventebolaanglais);
						}else
							if (lang.equalsIgnoreCase("Anglais-B")){
								mp = MediaPlayer.create(EbolaMsg.this, R.raw.preventebolaenglish);
							} else 
								if (lang.equalsIgnoreCase("Baoulé")){
									mp = MediaPlayer.create(EbolaMsg.this, R.raw.preventebolabaoule);
								}else
									if (lang.equalsIgnoreCase("Bété")){
										// no audio track for Bété
									}else if(lang.equalsIgnoreCase("Dioula")){
										mp = MediaPlayer.create(EbolaMsg.this, R.raw.preventeboladioula);
									}else if (lang.equalsIgnoreCase("Lingala")){
										mp = MediaPlayer.create(EbolaMsg.this, R.raw.preventebolalingala);
									}else if (lang.equalsIgnoreCase("Swahili")){
										mp = MediaPlayer.create(EbolaMsg.this, R.raw.preventebolaswahili);
									}else if (lang.equalsIgnoreCase("Wolof")){
										mp = MediaPlayer.create(EbolaMsg.this, R.raw.preventebolawolof);
									}
			 }else
				 if (activite.equalsIgnoreCase("transmit")){
					
				     if (lang.equalsIgnoreCase("Guéré")){
							mp = MediaPlayer.create(EbolaMsg.this, R.raw.transmissionebobaguere);
					}else
						if (lang.equalsIgnoreCase("Attié")){
							mp = MediaPlayer.create(EbolaMsg.this, R.raw.transmissionebolaattie);
						}else
							if (lang.equalsIgnoreCase("Anglais-L")){
								mp = MediaPlayer.create(EbolaMsg.this, R.raw.trasmissionebolaanglais);
							}else
								if (lang.equalsIgnoreCase("Anglais-B")){
									mp = MediaPlayer.create(EbolaMsg.this, R.raw.transmissionebolaenglish);
								} else 
									if (lang.equalsIgnoreCase("Baoulé")){
										mp = MediaPlayer.create(EbolaMsg.this, R.raw.trasmissionebolabaoule);
									}else
										if (lang.equalsIgnoreCase("Bété")){
											// no audio track for Bété
										}else if(lang.equalsIgnoreCase("Dioula")){
											mp = MediaPlayer.create(EbolaMsg.this, R.raw.transmissioneboladioula);
										}else if (lang.equalsIgnoreCase("Lingala")){
											mp = MediaPlayer.create(EbolaMsg.this, R.raw.transmissionebolalingala);
										}else if (lang.equalsIgnoreCase("Swahili")){
											mp = MediaPlayer.create(EbolaMsg.this, R.raw.transmissionebolaswahili);
										}else if (lang.equalsIgnoreCase("Wolof")){
											mp = MediaPlayer.create(EbolaMsg.this, R.raw.transmissionebolawolof);
										}
				 }else
					 if (activite.equalsIgnoreCase("ebola")){
						
					     if (lang.equalsIgnoreCase("Guéré")){
								mp = MediaPlayer.create(EbolaMsg.this, R.raw.whatisebolaguere);
						}else
							if (lang.equalsIgnoreCase("Attié")){
								mp = MediaPlayer.create(EbolaMsg.this, R.raw.whatisebolaattie);
							}else
								if (lang.equalsIgnoreCase("Anglais-L")){
									mp = MediaPlayer.create(EbolaMsg.this, R.raw.whatisebolaanglais);
								}else
									if (lang.equalsIgnoreCase("Anglais-B")){
										mp = MediaPlayer.create(EbolaMsg.this, R.raw.whatisebolaenglish);
									} else 
										if (lang.equalsIgnoreCase("Baoulé")){
											mp = MediaPlayer.create(EbolaMsg.this, R.raw.whatisebolabaoule);
										}else
											if (lang.equalsIgnoreCase("Bété")){
												// no audio track for Bété
											}else if(lang.equalsIgnoreCase("Dioula")){
												mp = MediaPlayer.create(EbolaMsg.this, R.raw.whatiseboladioula);
											}else if (lang.equalsIgnoreCase("Lingala")){
												mp = MediaPlayer.create(EbolaMsg.this, R.raw.whatisebolalingala);
											}else if (lang.equalsIgnoreCase("Swahili")){
												mp = MediaPlayer.create(EbolaMsg.this, R.raw.whatisebolaswahili);
											}else if (lang.equalsIgnoreCase("Wolof")){
												mp = MediaPlayer.create(EbolaMsg.this, R.raw.whatisebolawolof);
											}
					 }else
						 if (activite.equalsIgnoreCase("contact")){
							
						     if (lang.equalsIgnoreCase("Guéré")){
									mp = MediaPlayer.create(EbolaMsg.this, R.raw.contactebolaguere);
							}else
								if (lang.equalsIgnoreCase("Attié")){
									mp = MediaPlayer.create(EbolaMsg.this, R.raw.contactebolaattie);
								}else
									if (lang.equalsIgnoreCase("Anglais-L")){
										mp = MediaPlayer.create(EbolaMsg.this, R.raw.contactebolaanglais);
									}else
										if (lang.equalsIgnoreCase("Anglais-B")){
											mp = MediaPlayer.create(EbolaMsg.this, R.raw.contactebolaenglish);
										} else 
											if (lang.equalsIgnoreCase("Baoulé")){
												mp = MediaPlayer.create(EbolaMsg.this, R.raw.contactebolabaoule);
											}else
												if (lang.equalsIgnoreCase("Bété")){
													// no audio track for Bété
												}else if(lang.equalsIgnoreCase("Dioula")){
													mp = MediaPlayer.create(EbolaMsg.this, R.raw.contacteboladioula);
												}else if (lang.equalsIgnoreCase("Lingala")){
													mp = MediaPlayer.create(EbolaMsg.this, R.raw.contactebolalingala);
												}else if (lang.equalsIgnoreCase("Swahili")){
													mp = MediaPlayer.create(EbolaMsg.this, R.raw.contactebolaswahili);
												}else if (lang.equalsIgnoreCase("Wolof")){
													mp = MediaPlayer.create(EbolaMsg.this, R.raw.contactebolawolof);
												}
						 }
	}
	
	/**
	 * Inflates the shared main menu. The about item must exist in it, or findItem returns null and
	 * setting the listener throws.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    getSupportMenuInflater().inflate(R.menu.main, menu);
	    MenuItem menuAbout = menu.findItem(R.id.about);
	    menuAbout.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {	      
	        public boolean onMenuItemClick(MenuItem item) {
	        	Intent aboutintent = new Intent(EbolaMsg.this,About.class);
	        	startActivity(aboutintent);
	          // Returning false leaves the click unconsumed, so the menu's normal selection
	          // handling still runs after About is launched.
	          return false;
	        }
	      });
	    
	    return true;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
	    // Only the back key is handled: on its down event the player is released before finish(),
	    // and the key is consumed. Every other key returns false without calling super, so default
	    // key handling is not invoked from here.
	    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
	        switch (event.getAction()) {
	            case KeyEvent.ACTION_DOWN: 
	            	if(mp!=null) mp.release();
	            	finish();
	                return true;
	            default:
	                break;
	        }
	    }
	    return false;
	}
	/**
	 * Releases the player once the screen is no longer visible; mp keeps pointing at the released
	 * player until onResume replaces it.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if(mp!=null) mp.release();
		
	}
	
	/**
	 * Releases the player once more as the activity is torn down.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mp!=null) mp.release();
	}
	/**
	 * Narration stops as soon as the activity loses the foreground. A released player cannot be
	 * restarted, which is why onResume rebuilds it through playSound.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if(mp!=null) mp.release();
	}
	/**
	 * On every resume, including the first one right after onCreate, the current player is
	 * released and playSound builds a new one, so narration starts from the beginning whenever the
	 * screen returns. The player created in onCreate is therefore replaced before it is ever
	 * started.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		//La narration est lancée ici, sur le lecteur que les boutons commandent
		if(mp!=null) mp.release();
		playSound();
		if(mp!=null) mp.start();
	}
	/**
	 * ACTION_CALL places the call to 143 directly, without showing the dialer first, which
	 * requires the CALL_PHONE permission. Only ActivityNotFoundException is caught and logged; any
	 * other exception from startActivity propagates.
	 */
	private void call(){
		try {
	        Intent callIntent = new Intent(Intent.ACTION_CALL);
	        callIntent.setData(Uri.parse("tel:143"));
	       startActivity(callIntent);
	    } catch (ActivityNotFoundException activityException) {
	    	Log.e("dialing 143", "Call failed", activityException);
	    }
	}

	/**
	 * Shows the caption stored under "extra" when the page was built. Concatenating with "" turns
	 * the bundle value into a string, which would print "null" if the key were absent.
	 */
	@Override
	public void onSliderClick(BaseSliderView slider) {
		Toast.makeText(this,slider.getBundle().get("extra") + "",Toast.LENGTH_SHORT).show();
		
	}	 
}
