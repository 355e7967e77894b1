/*
 * Profile row filled by obtenirPerfil through column matching; altaPerfil sets its generated
 * idPerfil.
 */
package cat.gencat.justicia.org.model;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class OrgtbperfilsAplicacio {
	private Integer idPerfil;
	private Integer idAplicacio;
	private String codi;
	private String nom;
	private String descripcio;
	private String sistema;
}
